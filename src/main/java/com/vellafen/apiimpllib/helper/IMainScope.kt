package com.vellafen.apiimpllib.helper

/** A class whose work runs with launch on the shared main-thread scope (ScopeHelper). */
interface IMainScope
