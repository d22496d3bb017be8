/*
 * Registers every command of the stand-in backend, part by part of the app.
 */
package standin;

class Commands {

	static void registerAll() {
		CoreCommands.register();
		EventsCommands.register();
		UserCommands.register();
		MyCommands.register();
		AccountCommands.register();
		HomeCommands.register();
		OrderCommands.register();
		PayCommands.register();
		MyOrderCommands.register();
	}
}
