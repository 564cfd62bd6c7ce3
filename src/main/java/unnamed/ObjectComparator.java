/*
 * Implements many unrelated orderings in one Comparator. The byte mode, fixed at construction,
 * selects a switch branch, and each branch casts both arguments to one element type: card numbers,
 * strings, arrays, files, JSON objects, launcher entries, grid items and others. A comparator must
 * therefore only receive elements of its mode's type, or the cast throws ClassCastException.
 * Branches that compare right against left give descending orders. Any mode without its own case
 * falls to the default, which orders items by getIndex.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ObjectComparator implements Comparator {
    public final byte mode;

    // Each mode selects a different ordering for a different element type.
    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 3: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                // Groups 2 and 3 swap places in this ordering.
                int firstSuit = first.intValue() / 13;
                if (firstSuit == 3) {
                    firstSuit = 2;
                } else if (firstSuit == 2) {
                    firstSuit = 3;
                }
                int secondSuit = second.intValue() / 13;
                if (secondSuit == 3) {
                    secondSuit = 2;
                } else if (secondSuit == 2) {
                    secondSuit = 3;
                }
                // Values are grouped by value / 13 and ranked within a group by
                // TrickGameView.rank. For example, 40 is in group 3, remapped to 2, and 30 is in
                // group 2, remapped to 3, so 40 sorts before 30.
                return firstSuit != secondSuit ? firstSuit - secondSuit : TrickGameView.rank(first.intValue()) - TrickGameView.rank(second.intValue());
            }
            case 0: {
                String first = (String) left;
                String second = (String) right;
                // Shorter strings first, then alphabetical.
                return first.length() != second.length() ? first.length() - second.length() : first.compareTo(second);
            }
            case 4: {
                float[] first = (float[]) left;
                // Modes 4 and 5 both order float arrays by element 3, largest first, because right
                // is compared against left. Each array needs at least four elements.
                return Float.compare(((float[]) right)[3], first[3]);
            }
            case 5: {
                float[] first = (float[]) left;
                return Float.compare(((float[]) right)[3], first[3]);
            }
            case 7: {
                File first = (File) left;
                // Newest file first, because right's modification time is compared against left's.
                return Long.compare(((File) right).lastModified(), first.lastModified());
            }
            case 8: {
                File first = (File) left;
                // Sorts file names in reverse alphabetical order.
                return ((File) right).getName().compareTo(first.getName());
            }
            case 12: {
                JSONObject first = (JSONObject) left;
                JSONObject second = (JSONObject) right;
                // The latest date string comes first because the string comparison is reversed.
                // Equal dates fall back to a long field, also largest first.
                int byDate = second.optString("date").compareTo(first.optString("date"));
                return byDate == 0 ? Long.compare(second.optLong(""), first.optLong("")) : byDate;
            }
            case 13: {
                JSONObject first = (JSONObject) left;
                JSONObject second = (JSONObject) right;
                // Uses the same date field, but ascending, so the oldest comes first.
                return first.optString("date").compareTo(second.optString("date"));
            }
            case 14: {
                byte[] first = (byte[]) left;
                byte[] second = (byte[]) right;
                // Shorter arrays sort first, and subtracting lengths cannot overflow since both
                // are non-negative. Equal lengths compare byte by byte as signed values, so {1,
                // -1} comes before {1, 2} because -1 - 2 is -3.
                if (first.length != second.length) {
                    return first.length - second.length;
                }
                for (int index = 0; index < first.length; index++) {
                    byte firstByte = first[index];
                    byte secondByte = second[index];
                    if (firstByte != secondByte) {
                        return firstByte - secondByte;
                    }
                }
                return 0;
            }
            case 18: {
                int[] first = (int[]) left;
                int[] second = (int[]) right;
                int firstHead = first[0];
                int secondHead = second[0];
                // Orders int pairs by element 0, then by element 1. Integer.compare avoids
                // subtraction overflow.
                return firstHead != secondHead ? Integer.compare(firstHead, secondHead) : Integer.compare(first[1], second[1]);
            }
            case 26: {
                LauncherActivityInfo first = (LauncherActivityInfo) left;
                LauncherActivityInfo second = (LauncherActivityInfo) right;
                int[] sharedValues = IntroActivity.positions;
                // Compares the entries' label text, ignoring case.
                return first.getLabel().toString().compareToIgnoreCase(second.getLabel().toString());
            }
            case 1: {
                FlaggedItem first = (FlaggedItem) left;
                // Flags become 1 or 0, and the right item's flag is passed first, the reverse of
                // the argument order used in mode 17.
                return CompareUtils.compareInts(((FlaggedItem) right).flagged ? 1 : 0, first.flagged ? 1 : 0);
            }
            case 6: {
                KeyedItem first = (KeyedItem) left;
                // Keys sort in descending order because right is compared against left.
                return ((KeyedItem) right).key.compareTo(first.key);
            }
            case 10: {
                DepthWallpaper.ColorStop first = (DepthWallpaper.ColorStop) left;
                DepthWallpaper.ColorStop second = (DepthWallpaper.ColorStop) right;
                // Sorts color stops by position, ascending.
                return Float.compare(first.at, second.at);
            }
            case 15: {
                WeightedItem first = (WeightedItem) left;
                WeightedItem second = (WeightedItem) right;
                // Modes 15 and 16 both sort by weight ascending, and Double.compare places NaN
                // after every other value.
                return Double.compare(first.weight, second.weight);
            }
            case 16: {
                WeightedItem first = (WeightedItem) left;
                WeightedItem second = (WeightedItem) right;
                return Double.compare(first.weight, second.weight);
            }
            case 17: {
                RankedItem first = (RankedItem) left;
                RankedItem second = (RankedItem) right;
                return CompareUtils.compareInts(first.rank, second.rank);
            }
            case 27: {
                BaseRange first = (RangeItem) left;
                BaseRange second = (RangeItem) right;
                // Orders by span length, end minus start, shortest first. For example, 2..5
                // (length 3) comes before 0..4 (length 4).
                return first.end - first.start - (second.end - second.start);
            }
            case 2: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                int firstSuit = SuitOrder.suitRank(first.intValue() / 13);
                int secondSuit = SuitOrder.suitRank(second.intValue() / 13);
                // Suits come from value / 13 through SuitOrder.suitRank, with ties going to
                // SuitOrder.cardRank. Unlike mode 3, no group swap is hard-coded here.
                return firstSuit != secondSuit ? firstSuit - secondSuit : SuitOrder.cardRank(first.intValue()) - SuitOrder.cardRank(second.intValue());
            }
            case 9: {
                File first = (File) left;
                File second = (File) right;
                String name = first.getName();
                byte prefixLength = FileNames.prefixLength;
                // Only the first prefixLength characters of each name are compared, so names
                // sharing that prefix are equal. A name shorter than the prefix makes substring
                // throw StringIndexOutOfBoundsException.
                return name.substring(0, prefixLength).compareTo(second.getName().substring(0, prefixLength));
            }
            case 11: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                String[] codes = CodeTable.codes;
                // Subtracting 48, the code of '0', turns the first character into its digit, so a
                // code starting with '7' gives 7. Both values must be valid indexes into codes.
                int firstDigit = codes[first.intValue()].charAt(0) - 48;
                int secondDigit = codes[second.intValue()].charAt(0) - 48;
                return firstDigit != secondDigit ? firstDigit - secondDigit
                        : "".indexOf(codes[first.intValue()].charAt(1))
                        - "".indexOf(codes[second.intValue()].charAt(1));
            }
            case 19: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                int sharedValue = GridPickerActivity.DEFAULT_GRID_KIND;
                // Compares labels, ignoring case.
                return first.label.compareToIgnoreCase(second.label);
            }
            case 20: {
                HomeItem first = (HomeItem) left;
                GridSpan secondCell = ((HomeItem) right).cell;
                int secondArea = secondCell.spanX * secondCell.spanY;
                GridSpan firstCell = first.cell;
                // Modes 20 and 24 put larger cells first, so a 2x2 item (area 4) sorts before a
                // 1x3 item (area 3).
                return Integer.compare(secondArea, firstCell.spanX * firstCell.spanY);
            }
            case 21: {
                GridSpan first = (GridSpan) left;
                GridSpan second = (GridSpan) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                int firstRow = first.row;
                int secondRow = second.row;
                // Higher row numbers come first, and within a row lower columns come first.
                return firstRow != secondRow ? Integer.compare(secondRow, firstRow) : Integer.compare(first.column, second.column);
            }
            case 22: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                // Modes 22 and 25 both order items by id, ascending.
                return Long.compare(first.id, second.id);
            }
            case 23: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                // Compares the two items' cells with the shared cell comparator.
                return HomeScreenView.cellComparator.compare(first.cell, second.cell);
            }
            case 24: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                GridSpan secondCell = second.cell;
                int secondArea = secondCell.spanX * secondCell.spanY;
                GridSpan firstCell = first.cell;
                return Integer.compare(secondArea, firstCell.spanX * firstCell.spanY);
            }
            case 25: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                return Long.compare(first.id, second.id);
            }
            default: {
                IndexedItem first = (IndexedItem) left;
                IndexedItem second = (IndexedItem) right;
                // Handles every mode not listed above, including mode values such as 28 or
                // negative ones.
                return CompareUtils.compareInts(first.getIndex(), second.getIndex());
            }
        }
    }

    public ObjectComparator(byte mode) {
        this.mode = mode;
    }
}
