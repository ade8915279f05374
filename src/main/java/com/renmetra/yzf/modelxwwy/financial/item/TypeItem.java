/*
 * Holds a label plus an optional resource id, numeric type id and text type description. Five
 * constructors fill different subsets and leave the rest at 0 or null. All four values stay
 * settable after construction, and toString prints each.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

public final class TypeItem {
  private String text;
  private  int resourceId;
  private int typeId;
  private  String typeDes;

  /**
   * typeDes stays null and resourceId stays 0.
   */
  public TypeItem(String text, int typeId) {
    this.text = text;
    this.typeId = typeId;
  }

  /**
   * Leaves resourceId and typeId at 0, so a reader cannot tell an unset id from a real 0.
   */
  public TypeItem(String text, String typeDes) {
    this.text = text;
    this.typeDes = typeDes;
  }

  public TypeItem(String text, int resourceId, int typeId) {
    this.text = text;
    this.resourceId = resourceId;
    this.typeId = typeId;
  }

  public TypeItem(String text, int resourceId, int typeId, String typeDes) {
    this.text = text;
    this.resourceId = resourceId;
    this.typeId = typeId;
    this.typeDes = typeDes;
  }

  /**
   * typeId stays 0 here, as in the text-and-description constructor.
   */
  public TypeItem(String text, int resourceId, String typeDes) {
    this.text = text;
    this.resourceId = resourceId;
    this.typeDes = typeDes;
  }

  public String getText() {
    return this.text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public int getResourceId() {
    return this.resourceId;
  }

  public void setResourceId(int resourceId) {
    this.resourceId = resourceId;
  }

  public int getTypeId() {
    return this.typeId;
  }

  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public String getTypeDes() {
    return this.typeDes;
  }

  public void setTypeDes(String typeDes) {
    this.typeDes = typeDes;
  }

  @Override
  public String toString() {
    return "TypeItem{text='" + this.text + '\'' + ", resourceId=" + this.resourceId + ", typeId=" + this.typeId + ", typeDes='" + this.typeDes + '\'' + '}';
  }
}
