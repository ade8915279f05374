/*
 * Maps ModelCallback's setData and getData onto setText and getText. Those do nothing and return
 * null here, so a subclass must override them to store anything.
 */
package com.renmetra.yzf.financial.model;

import com.renmetra.yzf.callback.ModelCallback;

public class FinancialModelAdapter implements ModelCallback<String, String> {
  @Override
  public void setData(String value) {
    setText(value);
  }
  
  @Override
  public String getData() {
    return getText();
  }
  
  public String getText() {
    return null;
  }
  
  public void setText(String value) {}
}
