/*
 * Action whose instances all compare equal, share one hash, and print as isShow=false.
 */
package dordaro;

import app.state2.Action;

public final class ShowDialogAction implements Action {

  @Override
  public final boolean equals(Object other){
    if(this == other) return true;
    return other instanceof ShowDialogAction;
  }

  @Override
  public final int hashCode(){
    // The hash is constant, which matches equals treating every instance as equal.
    return Boolean.hashCode(false);
  }

  @Override
  public final String toString() {
    return "ShowDialogAction(isShow=false)";
  }
}
