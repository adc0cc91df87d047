/*
 * Runs the timer bean through its generated home and remote stubs and collects TimerBean's log
 * messages to see when ejbTimeout fires. It also lists the remote methods
 * Utilities.getRemoteRMIMethods reports for the home, merged with RemoteHome, and for the remote
 * interface, and checks their order.
 */
package examples.ejb.ejb21.timerService;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import weblogic.ejb.container.internal.BaseEJBHome;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.utils.Utilities;

public class TimerTest {
	@Test
	public void timerFiresUnlessLoggedOut() throws Exception {
		// A thread-safe list, because the handler may be called from the timer's thread while the
		// test reads the list.
		List<String> logged = new CopyOnWriteArrayList<>();
		Logger.getLogger(TimerBean.class.getName()).addHandler(new Handler() {
			public void publish(LogRecord r) {
				logged.add(r.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		TimerHome home = new statelessSession_pswqy1_HomeImpl_1032_WLStub(new StubInfo(BaseEJBHome.deploy(TimerHome.class, TimerBean.class)));
		TimerRemote timer = new statelessSession_pswqy1_EOImpl_1032_WLStub(new StubInfo(home.create()));
		timer.createTimerService(1000);
		// Polls every 100 ms, at most 50 times, so it waits about five seconds for the 1000 ms
		// timer.
		for (int i = 0; i < 50 && logged.isEmpty(); i++) Thread.sleep(100);
		assertEquals(Arrays.asList("ejbTimeout: timer of 1000 ms"), logged);
		timer.login();
		// A 300 ms timer is created between login and logout; after the 600 ms wait only login and
		// logout are logged, so this timer did not fire.
		timer.createTimerService(300);
		timer.logout();
		Thread.sleep(600);
		assertEquals(Arrays.asList("ejbTimeout: timer of 1000 ms", "login", "logout"), logged);
		timer.remove();
		try {
			timer.login();
			fail();
		} catch (NoSuchObjectException expected) {
		}
	}

	@Test
	public void runtimeNumbersMethodsAsTheStubs() {
		// Home methods from TimerHome and RemoteHome appear together in one list; remove(Object)
		// is expected before remove(Handle).
		assertEquals("allocateEJBObject() allocateEJBObject(Object) create() getEJBMetaData() getHomeHandle() getIsIdenticalKey() remove(Object) remove(Handle) undeploy() usesBeanManagedTx()",
				signatures(TimerHome.class, RemoteHome.class));
		assertEquals("createTimerService(long) ejbTimeout(Timer) getEJBHome() getHandle() getPrimaryKey() isIdentical(EJBObject) login() logout() remove()",
				signatures(TimerRemote.class));
	}

	/**
	 * Renders each method as name plus simple parameter type names, such as "remove(Handle)", and
	 * joins them with spaces.
	 */
	private static String signatures(Class... interfaces) {
		List<String> result = new ArrayList<>();
		for (Method m : Utilities.getRemoteRMIMethods(interfaces)) {
			List<String> params = new ArrayList<>();
			for (Class p : m.getParameterTypes()) params.add(p.getSimpleName());
			result.add(m.getName() + "(" + String.join(",", params) + ")");
		}
		return String.join(" ", result);
	}
}
