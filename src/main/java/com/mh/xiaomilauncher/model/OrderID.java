/*
 * Gson-mapped data holder: the JSON key "id" fills advertID, and the other fields map by their own
 * names.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

public class OrderID {

  @SerializedName("id")
  public String advertID;
  public String order_id;
  public String active;

}
