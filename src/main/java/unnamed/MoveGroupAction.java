/*
 * Slot table operation that moves a later sibling group, with its slots and anchors, to the
 * writer's current group position. It finds the group by walking siblings, opens room at the
 * current position with insertSlots and insertGroups, copies the group records and slot data into
 * that room, rebases the copied data anchors and the group anchors, then drops the old copy with
 * removeGroups and removeSlots.
 */
package unnamed;

import java.util.ArrayList;

public final class MoveGroupAction extends SlotOperation {

    public static final MoveGroupAction DEFAULT = new MoveGroupAction(1, 0, 2);

    public MoveGroupAction(int offset, int from, int to) {
        super(offset, from, to);
    }

    // Moves the group found the given number of siblings after the current group to the current position.
    @Override
    public final void apply(
            OperationArgs applier,
            NodeApplier slots,
            SlotTableWriter rememberManager,
            RememberTracker errorContext,
            OperationErrorContext diagnosticInfo
    ) {
        // The first int argument is how many siblings past the current group the target lies; 0
        // leaves the table unchanged.
        int offset = applier.getInt(0);
        if (rememberManager.insertCount != 0) {
            RuntimeChecks.fail("Cannot move a group while inserting");
        }
        if (offset < 0) {
            RuntimeChecks.fail("Parameter offset is out of bounds");
        }
        if (offset == 0) {
            return;
        }
        int start;
        int NodeState = 0;
        int startL = rememberManager.currentGroup;
        int currentG = rememberManager.parent;
        int endL = rememberManager.currentGroupEnd;
        start = startL;
        // Each group record has five ints, and the value at offset 3 is added to step past a group
        // to its next sibling. With currentGroup 10 and sibling spans 3 and 2, offset 2 gives
        // start 15; passing currentGroupEnd fails.
        while (NodeState < offset) {
            start += rememberManager.groups[(rememberManager.groupAddress(start) * 5) + 3];
            if (start > endL) {
                RuntimeChecks.fail("Parameter offset is out of bounds");
            }
            NodeState++;
        }
        int moveSize = rememberManager.groups[(rememberManager.groupAddress(start) * 5) + 3];
        int parent;
        int startLTemp = rememberManager.currentGroup;
        parent = startLTemp;
        int beganG = rememberManager.dataIndex(rememberManager.groups, rememberManager.groupAddress(parent));
        int currentG1 = rememberManager.dataIndex(rememberManager.groups, rememberManager.groupAddress(start));
        int groupsEnded = start + moveSize;
        int endG = rememberManager.dataIndex(rememberManager.groups, rememberManager.groupAddress(groupsEnded));
        // The moved group's slot count: the data index of the group after it minus its own.
        int insertCount = endG - currentG1;
        int anchorIndex = Math.max(parent - 1, 0);
        // Room is opened before copying; with moveSize groups inserted ahead of it, the moved
        // group is read from start + moveSize, kept in groupsEnded.
        rememberManager.insertSlots(insertCount, anchorIndex);
        rememberManager.insertGroups(moveSize);

        ArrayHelpers.copyInto(
                (rememberManager.groupAddress(parent) * 5),
                (rememberManager.groupAddress(groupsEnded) * 5),
                ((rememberManager.groupAddress(groupsEnded) + moveSize) * 5),
                rememberManager.groups,
                rememberManager.groups
        );
        parent = startLTemp;
        // Slots are copied only when the group owns any, and the source index is also shifted by
        // insertCount because the inserted slots sit ahead of it.
        if (insertCount > 0) {

            Object[] rawSlots = rememberManager.slots;
            System.arraycopy(
                    rawSlots,
                    rememberManager.dataAddress(currentG1 + insertCount),
                    rawSlots,
                    beganG,
                    rememberManager.dataAddress(endG + insertCount) - rememberManager.dataAddress(currentG1 + insertCount)
            );
        }
        int moveLocation = currentG1 + insertCount;
        // moveLocationEnd is how far the group's data moved back; each copied record's data index
        // at offset 4 is reduced by it and re-encoded with dataAnchor against the slot gap.
        int moveLocationEnd = moveLocation - beganG;
        int gapStart = rememberManager.slotsGapStart;
        int gapLen = rememberManager.slotsGapLen;
        int slotsSize = rememberManager.slots.length;
        int gapOwner = rememberManager.slotsGapOwner;
        int min = parent;
        int max = min + moveSize;
        for (int i5 = min; i5 < max; i5++) {
                int address = rememberManager.groupAddress(i5);
                rememberManager.groups[address * 5 + 4] = SlotTableWriter.dataAnchor(
                        SlotTableWriter.dataAnchor(
                                rememberManager.dataIndex(rememberManager.groups, address) - moveLocationEnd,
                                gapOwner < address ? 0 : gapStart,
                                gapLen,
                                slotsSize),
                        rememberManager.slotsGapStart,
                        rememberManager.slotsGapLen,
                        rememberManager.slots.length);
            }
        int endG2 = groupsEnded + moveSize;
        int slotsSize2 = rememberManager.groupsSize();
        // Anchors into the old copy, from groupsEnded up to groupsEnded + moveSize, are taken out
        // of the anchor list; the scan stops at the first anchor outside that range.
        int startAnchorIndx = AnchorLookup.locationOf(rememberManager.anchors, groupsEnded, slotsSize2);
        ArrayList anchors = new ArrayList<>();
        if (startAnchorIndx >= 0) {
            while (startAnchorIndx < rememberManager.anchors.size()) {
                GroupAnchor anchor = (GroupAnchor) rememberManager.anchors.get(startAnchorIndx);
                int anchorLoc = rememberManager.anchorIndex(anchor);
                if (anchorLoc >= groupsEnded && anchorLoc < endG2) {
                    anchors.add(anchor);
                    rememberManager.anchors.remove(startAnchorIndx);
                } else {
                    break;
                }
            }
        }

        // newLoc is negative and moves each anchor back to the new position: with current group 10
        // and groupsEnded 20, an anchor at 22 goes to 12. Locations at or past groupGapStart are
        // stored as a negative distance from the groups size.
        int newLoc = startLTemp - groupsEnded;
        int size = anchors.size();
        for (int i6 = 0; i6 < size; i6++) {
            GroupAnchor anchor = (GroupAnchor) anchors.get(i6);
            int i = rememberManager.anchorIndex(anchor);
            i += newLoc;
            if (i >= rememberManager.groupGapStart) {
                anchor.location = -(slotsSize2 - i);
            } else {
                anchor.location = i;
            }
            // Reinserting at the looked-up position keeps the anchor list ordered by location.
            int insertAt = AnchorLookup.locationOf(rememberManager.anchors, i, slotsSize2);
            rememberManager.anchors.add(insertAt, anchor);
        }

        // Anchors of the old copy were already moved, so removeGroups reporting removed anchors
        // counts as a failure.
        if (rememberManager.removeGroups(groupsEnded, moveSize)) {
            RuntimeChecks.fail("Unexpectedly removed anchors");
        }
        // Parent anchors are fixed for the shrunken range, then the old slots, now starting at
        // moveLocation, are removed.
        rememberManager.fixParentAnchors(currentG, rememberManager.currentGroupEnd, startLTemp);
        if (insertCount > 0) {
            rememberManager.removeSlots(moveLocation, insertCount, groupsEnded - 1);
        }
    }
}
