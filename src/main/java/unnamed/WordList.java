package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/** The word games' small word list (assets/words.txt, lower case, one word a line, 4 to 9 letters). */
public final class WordList {
    public static List<String> words;
    public static HashSet<String> lookup;

    public static synchronized List<String> get(Context context) {
        if (words == null) {
            ArrayList<String> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        list.add(line.trim().toUpperCase(java.util.Locale.ROOT));
                    }
                }
            } catch (IOException e) {
                // No list: the games find no words.
            }
            words = list;
            lookup = new HashSet<>(list);
        }
        return words;
    }

    public static boolean contains(Context context, String word) {
        get(context);
        return lookup.contains(word);
    }

    /** A random word of the given length. */
    public static String pick(Context context, Random random, int length) {
        ArrayList<String> fit = new ArrayList<>();
        for (String w : get(context)) {
            if (w.length() == length) {
                fit.add(w);
            }
        }
        return fit.get(random.nextInt(fit.size()));
    }

    /** True when word can be spelt from letters, each letter used at most as often as it appears. */
    public static boolean spells(String letters, String word) {
        int[] count = new int[26];
        for (int i = 0; i < letters.length(); i++) {
            count[letters.charAt(i) - 'A']++;
        }
        for (int i = 0; i < word.length(); i++) {
            if (--count[word.charAt(i) - 'A'] < 0) {
                return false;
            }
        }
        return true;
    }
}
