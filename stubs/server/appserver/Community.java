/*
 * Part of the app-server stand-in (see AppServer): community — activities, news, carousel, collections.
 */
package appserver;

class Community {

	private final AppServer s;

	Community(AppServer s) {
		this.s = s;
	}

	void register() {
	}
}
