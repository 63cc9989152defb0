/*
 * A Room database with one entity. getInstance builds the single instance on first use, and Room's
 * onCreate callback fills the phrase table only when the database file is first created. Each
 * asset line becomes a row holding the whole line and its first four characters as single-letter
 * columns.
 */
package com.mc.cpyr.module_phrase.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mc.cpyr.lib_common.AppContext;
import com.mc.cpyr.module_phrase.db.dao.PhraseDao;
import com.mc.cpyr.module_phrase.db.entity.PhraseEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The idiom database; made at first use and filled from assets/phrase.txt (one idiom a line). */
@Database(entities = {PhraseEntity.class}, version = 1, exportSchema = false)
public abstract class PhraseDatabase extends RoomDatabase {
    private static volatile PhraseDatabase instance;

    public abstract PhraseDao phraseDao();

    public static PhraseDatabase getInstance() {
        // Double-checked locking: the volatile field makes the built instance visible to other
        // threads, and the second null check stops two threads from building two databases.
        if (instance == null) {
            synchronized (PhraseDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContext.getApp(), PhraseDatabase.class, "phrase.db")
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    fill(db);
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    private static void fill(SupportSQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AppContext.getApp().getAssets().open("phrase.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // e.g. the line ABCD is stored as phrase ABCD with a=A, b=B, c=C and d=D. A line
                // shorter than four UTF-16 units throws StringIndexOutOfBoundsException.
                db.execSQL("INSERT INTO phrase (phrase, a, b, c, d) VALUES (?, ?, ?, ?, ?)", new Object[]{line,
                        line.substring(0, 1), line.substring(1, 2), line.substring(2, 3), line.substring(3, 4)});
            }
        } catch (IOException e) {
            // A read failure aborts creation with an unchecked exception, because onCreate can't
            // throw IOException.
            throw new IllegalStateException("phrase.txt can't be read", e);
        }
    }
}
