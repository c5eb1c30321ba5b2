/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package clothing.myrealket;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="clothing.myrealket.permission.C2D_MESSAGE";
  }
}
