/*
 * Subclass of ClientPolicy that picks the local path when Misc.getFlag for the context returns 1
 * or closeNetwork is true.
 */
package net.rentarex;

import android.content.Context;

public class FlagPolicy extends ClientPolicy {

	private Context context;
	private boolean closeNetwork;

	public FlagPolicy(Context context, boolean closeNetwork) {
		this.context = context;
		this.closeNetwork = closeNetwork;
	}

	@Override
	protected boolean shouldUseLocal() {
		if (Misc.getFlag(this.context) == 1 || closeNetwork) {
			return true;
		}
		return false;
	}

}
