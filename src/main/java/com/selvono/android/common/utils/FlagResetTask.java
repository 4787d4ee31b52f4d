/*
 * Runnable that clears its owner's flag when the owner's Handler runs it.
 */
package com.selvono.android.common.utils;

class FlagResetTask implements Runnable {
	  final ExpiringFlag owner;

	  FlagResetTask(ExpiringFlag owner) {
	    this.owner = owner;
	  }

	  @Override
	  public void run() {
	    owner.setActive(false);
	  }
}
