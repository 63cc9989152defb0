/*
 * Room queries that pick idioms at random for a crossing puzzle: a random idiom, one idiom by id,
 * an idiom holding a given character at position a, b, c or d (excluding a named idiom), and
 * distinct wrong characters for a position. Every random pick sorts by RANDOM() and keeps the
 * first rows, so repeated calls may answer differently.
 */
package com.mc.cpyr.module_phrase.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.mc.cpyr.module_phrase.db.entity.PhraseEntity;

import java.util.List;

/** Random idioms, idioms with a keyword at one position, and other characters of a position. */
@Dao
public interface PhraseDao {
    @Query("SELECT * FROM phrase ORDER BY RANDOM() LIMIT 1")
    PhraseEntity getRandomPhrase();

    @Query("SELECT * FROM phrase WHERE id = :id")
    PhraseEntity getPhrase(long id);

    /**
     * Room gives null when no other idiom has keyword at a. Excluding phrase keeps the crossing
     * idiom from matching itself.
     */
    @Query("SELECT * FROM phrase WHERE a = :keyword AND phrase != :phrase ORDER BY RANDOM() LIMIT 1")
    PhraseEntity getMatchPhraseA(String keyword, String phrase);

    @Query("SELECT * FROM phrase WHERE b = :keyword AND phrase != :phrase ORDER BY RANDOM() LIMIT 1")
    PhraseEntity getMatchPhraseB(String keyword, String phrase);

    @Query("SELECT * FROM phrase WHERE c = :keyword AND phrase != :phrase ORDER BY RANDOM() LIMIT 1")
    PhraseEntity getMatchPhraseC(String keyword, String phrase);

    @Query("SELECT * FROM phrase WHERE d = :keyword AND phrase != :phrase ORDER BY RANDOM() LIMIT 1")
    PhraseEntity getMatchPhraseD(String keyword, String phrase);

    /**
     * The list holds at most count different characters, and fewer when the table has fewer; none
     * of them equals keyword.
     */
    @Query("SELECT DISTINCT a FROM phrase WHERE a != :keyword ORDER BY RANDOM() LIMIT :count")
    List<String> getErrorAnswerListA(String keyword, int count);

    @Query("SELECT DISTINCT b FROM phrase WHERE b != :keyword ORDER BY RANDOM() LIMIT :count")
    List<String> getErrorAnswerListB(String keyword, int count);

    @Query("SELECT DISTINCT c FROM phrase WHERE c != :keyword ORDER BY RANDOM() LIMIT :count")
    List<String> getErrorAnswerListC(String keyword, int count);

    @Query("SELECT DISTINCT d FROM phrase WHERE d != :keyword ORDER BY RANDOM() LIMIT :count")
    List<String> getErrorAnswerListD(String keyword, int count);
}
