package examples.ejb.ejb21.timerService;

import java.util.logging.Logger;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.TimedObject;
import javax.ejb.Timer;

/**
 * Stateless session bean behind TimerHome/TimerRemote. It sets timers through the container's
 * TimerService and logs each timeout; logout cancels its timers that have not fired.
 */
public class TimerBean implements SessionBean, TimedObject {
	private static final Logger log = Logger.getLogger(TimerBean.class.getName());
	private SessionContext ctx;

	public void ejbCreate() {
	}

	/**
	 * Creates a timer that expires after expiration milliseconds.
	 */
	public void createTimerService(long expiration) {
		ctx.getTimerService().createTimer(expiration, "timer of " + expiration + " ms");
	}

	public void ejbTimeout(Timer timer) {
		log.info("ejbTimeout: " + timer.getInfo());
	}

	public void login() {
		log.info("login");
	}

	public void logout() {
		for (Object timer : ctx.getTimerService().getTimers()) {
			((Timer) timer).cancel();
		}
		log.info("logout");
	}

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
