/*
 * Builds a One Word Steps puzzle: a word set of one length, buckets that join words one letter
 * apart, and distances from a random target found by a search over those buckets. generate picks a
 * start at least minSteps away and records its distance as par. The set, buckets and distances are
 * handed to the puzzle with the words.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One Word Steps puzzle: the start and target words, the par (fewest steps), the allowed words,
 * the one-letter-apart buckets ("C_LD" -> words) and each word's distance to the target.
 */
public final class WordStepsPuzzle {
    /** Three-letter words: the shared word list starts at four letters. */
    public static final String THREE =
            "CAT COT COG DOG DIG BIG BAG BAT HAT HOT HUT NUT NET PET PIT PAT PAN PEN PIN TIN TON TEN "
            + "HEN DEN DIN FIN FAN CAN CAP COP TOP TIP LIP LAP MAP MOP HOP HIP SIP SAP SAT SIT SET "
            + "BET BED BAD BID LID LAD MAD MUD BUD BUG BUN SUN RUN RAN RAT MAT MET WET WIT FIT FAT "
            + "RED ROD RID RIB ROB RUB RUG RAG TAG TAN TAP TOY BOY BAY DAY SAY SAW RAW JAW LAW LOW "
            + "ROW COW HOW NOW NOT DOT GOT GUT CUT CUP PUP PUT POT ROT LOT LOG FOG FIG WIG PIG";
    public final String start;
    public final Object target;
    public final int par;
    public final Object words;
    public final Object buckets;
    public final Object distances;

    /**
     * Stores its arguments as given; words, buckets and distances are the collections generate
     * built, not copies.
     */
    public WordStepsPuzzle(String start, String target, int par, HashSet<String> words, HashMap<String, List<String>> buckets, HashMap distances) {
        this.start = start;
        this.target = target;
        this.par = par;
        this.words = words;
        this.buckets = buckets;
        this.distances = distances;
    }

    /** A puzzle of length-letter words whose start lies 3 to 6 steps from the target (2 if none does). */
    public static WordStepsPuzzle generate(Context context, int length, Random random) {
        HashSet<String> words = new HashSet<>();
        // Three-letter puzzles use the built-in THREE list; other lengths filter the shared word
        // list down to that length.
        if (length == 3) {
            for (String w : THREE.split(" ")) words.add(w);
        } else {
            for (String w : WordList.get(context)) if (w.length() == length) words.add(w);
        }
        HashMap<String, List<String>> buckets = new HashMap<>();
        for (String w : words) {
            // Each word goes into one bucket per position with that letter blanked: COLD is added
            // under _OLD, C_LD, CO_D and COL_, so two words in the same bucket differ in one
            // letter.
            for (int i = 0; i < length; i++) {
                String key = w.substring(0, i) + '_' + w.substring(i + 1);
                List<String> list = buckets.get(key);
                if (list == null) buckets.put(key, list = new ArrayList<>());
                list.add(w);
            }
        }
        ArrayList<String> all = new ArrayList<>(words);
        // Sorted so that a given Random picks the same word from the same contents, whatever order
        // the hash set iterates in; starts is sorted for the same reason.
        java.util.Collections.sort(all);
        // Looks for a start at least 3 steps from the target, then at least 2, then at least 1,
        // with up to 60 random targets at each level; null comes back when every try fails or the
        // word set is empty.
        for (int minSteps = 3; minSteps >= 1; minSteps--) {
            for (int tries = 0; tries < 60 && !all.isEmpty(); tries++) {
                String target = all.get(random.nextInt(all.size()));
                // Distances from the target, searched with a limit of 6.
                HashMap distances = WordStepsView.bfsDistances(target, buckets, length, 6);
                ArrayList<String> starts = new ArrayList<>();
                for (Object e : distances.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    if ((Integer) entry.getValue() >= minSteps) starts.add((String) entry.getKey());
                }
                if (starts.isEmpty()) continue;
                java.util.Collections.sort(starts);
                String start = starts.get(random.nextInt(starts.size()));
                // par is the start's own distance from the target, so it can be larger than
                // minSteps.
                return new WordStepsPuzzle(start, target, (Integer) distances.get(start), words, buckets, distances);
            }
        }
        return null;
    }
}
