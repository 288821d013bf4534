package integ;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Temporary (integ helper): runs classes in a fixed order. */
@RunWith(Suite.class)
@Suite.SuiteClasses({
	com.caldenex.askforman.activity.StartTest.class,
	com.caldenex.askforman.activity.DiseaseLookupTest.class,
	com.caldenex.asklib.api.PushTest.class,
})
public class OrderSuite {}
