/*
 * Holds a start and an end offset, set once by the constructor; no setters change them.
 */
package com.mirotro.academy.ui.read.data;

public class OffsetPair {

  private int start;
  private int end;

  public OffsetPair(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }
}
