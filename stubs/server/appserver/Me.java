/*
 * Part of the app-server stand-in (see AppServer): profiles, points, bank cards, notices, sales contacts.
 */
package appserver;

class Me {

	private final AppServer s;

	Me(AppServer s) {
		this.s = s;
	}

	void register() {
	}
}
