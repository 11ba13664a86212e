/*
 * Part of the app-server stand-in (see AppServer): health — patients, medical records, access between doctor and patient.
 */
package appserver;

class Health {

	private final AppServer s;

	Health(AppServer s) {
		this.s = s;
	}

	void register() {
	}
}
