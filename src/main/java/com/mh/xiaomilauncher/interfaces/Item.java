package com.mh.xiaomilauncher.interfaces;

/**
 * An interface for an Item in the listview, it can be either an Entry or a Section.
 */
public interface Item {

  /**
   * @return true if the item is a Section, false if it is an Entry.
   */
  boolean isSection();
}
