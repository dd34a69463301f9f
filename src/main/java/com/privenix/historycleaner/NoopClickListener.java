package com.privenix.historycleaner;

import android.content.DialogInterface;

/**
 * Click handler that does nothing when the dialog button is tapped.
 */
final class NoopClickListener implements DialogInterface.OnClickListener {
	/**
	 * Kept so the listener stays tied to the callback that created it; onClick never reads it.
	 */
	final ItemChoiceCallback screen;

	/**
	 * Constructs the no-op listener.
	 * @param screen the callback this listener belongs to
	 */
	NoopClickListener(ItemChoiceCallback screen) {
		// No null check; a null callback is stored as given.
		this.screen = screen;
	}

	/**
	 * Deliberately empty.
	 */
	@Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
