/*
 * Part of the app-server stand-in (see AppServer): the home page, experts and their comments.
 */
package appserver;

class Home {

	private final AppServer s;

	Home(AppServer s) {
		this.s = s;
	}

	void register() {
	}
}
