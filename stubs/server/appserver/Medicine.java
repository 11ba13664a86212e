/*
 * Part of the app-server stand-in (see AppServer): medicine records, buy reminders, drugs, instruments, warranty cards.
 */
package appserver;

class Medicine {

	private final AppServer s;

	Medicine(AppServer s) {
		this.s = s;
	}

	void register() {
	}
}
