package unnamed;

// Cases of ObjectComparator.compare(), kept verbatim but out of the build (on the exclusion list): orderings
// whose element classes are still missing (2 SuitOrder, 9 FileNames, 11 CodeTable, 19-25 the newer home's items). Bring a case back into ObjectComparator once it compiles.

import android.content.pm.LauncherActivityInfo;

import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ObjectComparatorPending implements Comparator {
    public final byte mode;

    // Each mode selects a different ordering for a different element type.
    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 2: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                int firstSuit = SuitOrder.suitRank(first.intValue() / 13);
                int secondSuit = SuitOrder.suitRank(second.intValue() / 13);
                return firstSuit != secondSuit ? firstSuit - secondSuit : SuitOrder.cardRank(first.intValue()) - SuitOrder.cardRank(second.intValue());
            }
            case 9: {
                File first = (File) left;
                File second = (File) right;
                String name = first.getName();
                byte prefixLength = FileNames.prefixLength;
                return name.substring(0, prefixLength).compareTo(second.getName().substring(0, prefixLength));
            }
            case 11: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                String[] codes = CodeTable.codes;
                int firstDigit = codes[first.intValue()].charAt(0) - 48;
                int secondDigit = codes[second.intValue()].charAt(0) - 48;
                return firstDigit != secondDigit ? firstDigit - secondDigit
                        : "".indexOf(codes[first.intValue()].charAt(1))
                        - "".indexOf(codes[second.intValue()].charAt(1));
            }
            case 19: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                int sharedValue = GridPickerActivity.sharedValue;
                return first.label.compareToIgnoreCase(second.label);
            }
            case 20: {
                HomeItem first = (HomeItem) left;
                CellInfo secondCell = ((HomeItem) right).cell;
                int secondArea = secondCell.spanX * secondCell.spanY;
                CellInfo firstCell = first.cell;
                return Integer.compare(secondArea, firstCell.spanX * firstCell.spanY);
            }
            case 21: {
                CellInfo first = (CellInfo) left;
                CellInfo second = (CellInfo) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                int firstRow = first.row;
                int secondRow = second.row;
                return firstRow != secondRow ? Integer.compare(secondRow, firstRow) : Integer.compare(first.column, second.column);
            }
            case 22: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                return Long.compare(first.id, second.id);
            }
            case 23: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                return HomeScreenView.cellComparator.compare(first.cell, second.cell);
            }
            case 24: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                CellInfo secondCell = second.cell;
                int secondArea = secondCell.spanX * secondCell.spanY;
                CellInfo firstCell = first.cell;
                return Integer.compare(secondArea, firstCell.spanX * firstCell.spanY);
            }
            case 25: {
                HomeItem first = (HomeItem) left;
                HomeItem second = (HomeItem) right;
                ConcurrentHashMap.KeySetView activeKeys = HomeScreenView.activeKeys;
                return Long.compare(first.id, second.id);
            }
        }
    }

    public ObjectComparatorPending(byte mode) {
        this.mode = mode;
    }
}
