/*
 * Room row of table phrase: one idiom in phrase and its four characters in a to d, which the
 * matching queries compare one position at a time.
 */
package com.mc.cpyr.module_phrase.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One four-character idiom and its characters a to d. */
@Entity(tableName = "phrase")
public class PhraseEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NonNull
    public String phrase = "";
    @NonNull
    public String a = "";
    @NonNull
    public String b = "";
    @NonNull
    public String c = "";
    @NonNull
    public String d = "";
}
