package resources;

public final class AttrIds {
  /**
   * Single integer constant; callers use this exact value.
   */
  public static final int id = 2130968924;
}
