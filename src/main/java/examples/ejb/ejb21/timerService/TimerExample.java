package examples.ejb.ejb21.timerService;

import javax.ejb.EJBHome;

import weblogic.ejb.container.internal.BaseEJBHome;
import weblogic.rmi.internal.StubInfo;

/**
 * Does the host's part for the timer bean: deploys it in the container and hands out its home and
 * EJB object through the generated stubs, then calls through them.
 * Run: mvn -q exec:java -Dexec.mainClass=examples.ejb.ejb21.timerService.TimerExample
 */
public class TimerExample {
	public static void main(String[] args) throws Exception {
		EJBHome server = BaseEJBHome.deploy(TimerHome.class, TimerBean.class);
		TimerHome home = new statelessSession_pswqy1_HomeImpl_1032_WLStub(new StubInfo(server));
		TimerRemote timer = new statelessSession_pswqy1_EOImpl_1032_WLStub(new StubInfo(home.create()));

		timer.createTimerService(1000);
		Thread.sleep(2000);
		timer.login();
		timer.createTimerService(5000);
		timer.logout();
		timer.remove();
		System.out.println("Removed the timer bean's EJB object");
	}
}
