package exits;

import java.security.Permission;

/**
 * Catches System.exit so that a test can see the process end without the JVM ending. It lives
 * outside the instrumented packages, so its checks don't run through Robolectric.
 */
public class ProcessExit extends SecurityException {
	public final int status;

	ProcessExit(int status) {
		super("exit " + status);
		this.status = status;
	}

	/** runs the code and gives the status it exited with, or null when it did not exit */
	@SuppressWarnings("removal")
	public static Integer of(Runnable code) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new ProcessExit(status);
			}

			public void checkPermission(Permission perm) {
			}
		});
		try {
			code.run();
			return null;
		} catch (ProcessExit e) {
			return e.status;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
