/*
 * Tests the two Interceptor constants and DefaultInterceptor. DEFAULT_CHAIN wraps the request and
 * response into a Result and NO_OP returns null. Both throw NullPointerException for a null
 * response, while a null request passes through.
 */
package app.http;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import interceptor.DefaultInterceptor;

public class InterceptorTest {
  /**
   * Anonymous subclasses give distinct instances, so assertSame can check that these exact objects
   * end up in the Result.
   */
  private final Request request = new Request() {};
  private final Response response = new Response() {};

  @Test
  public void defaultChainTurnsRequestAndResponseIntoAResult() {
    Result result = Interceptor.DEFAULT_CHAIN.intercept(request, response);
    assertSame(request, result.getRequest());
    assertSame(response, result.getResponse());
    assertNull(Interceptor.DEFAULT_CHAIN.intercept(null, response).getRequest());
  }

  @Test
  public void noOpGivesNoResultAndBothRejectANullResponse() {
    assertNull(Interceptor.NO_OP.intercept(request, response));
    assertNull(Interceptor.NO_OP.intercept(null, response));
    assertThrows(NullPointerException.class, () -> Interceptor.NO_OP.intercept(request, null));
    assertThrows(NullPointerException.class,
        () -> Interceptor.DEFAULT_CHAIN.intercept(request, null));
  }

  @Test
  public void aResultOfTheNextInterceptorIsHandedOn() {
    Result own = new Result(null, null);
    // When the next interceptor returns a Result, DefaultInterceptor hands back that very
    // instance.
    assertSame(own, new DefaultInterceptor((req, resp) -> own).intercept(request, response));
  }
}
