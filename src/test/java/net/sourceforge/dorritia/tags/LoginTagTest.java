package net.sourceforge.dorritia.tags;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import net.sourceforge.dorritia.User;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** The login tag as a page with its default access runs it */
public class LoginTagTest {

	/** The session the tag reads */
	private HttpSession session;

	/** The request the tag forwards */
	private HttpServletRequest request;

	/** The tag under test, on its page */
	private LoginTag tag;

	/** Puts a new tag on a page with a session */
	@Before
	public void setUp() {
		session = mock(HttpSession.class);
		request = mock(HttpServletRequest.class);
		PageContext page = mock(PageContext.class);
		when(page.getSession()).thenReturn(session);
		when(page.getRequest()).thenReturn(request);
		when(page.getResponse()).thenReturn(mock(HttpServletResponse.class));
		tag = new LoginTag();
		tag.setPageContext(page);
	}

	/** Returns the dispatcher that the request gives for the page */
	private RequestDispatcher dispatcherFor(String page) {
		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		when(request.getRequestDispatcher(page)).thenReturn(dispatcher);
		return dispatcher;
	}

	/** Nobody logged in: forwarded to login.jsp */
	@Test
	public void nobodyLoggedInIsSentToLogin() throws Exception {
		RequestDispatcher login = dispatcherFor("login.jsp");
		assertEquals(Tag.SKIP_PAGE, tag.doEndTag());
		verify(login).forward(eq(request), any());
	}

	/** A root user just logged in sees the page, and the session keeps the user */
	@Test
	public void rootJustLoggedInSeesThePage() {
		when(session.getAttribute("loggedIn")).thenReturn("true");
		when(session.getAttribute("name")).thenReturn("admin");
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		ArgumentCaptor<Object> user = ArgumentCaptor.forClass(Object.class);
		verify(session).setAttribute(eq("userInfo"), user.capture());
		assertEquals("admin", ((User) user.getValue()).getUserName());
		verify(session).removeAttribute("name");
	}

	/** A normal user on a page for root: forwarded to logout.jsp */
	@Test
	public void wrongUserTypeIsLoggedOut() throws Exception {
		RequestDispatcher logout = dispatcherFor("logout.jsp");
		when(session.getAttribute("loggedIn")).thenReturn("true");
		when(session.getAttribute("userInfo")).thenReturn(new User("plain", "pw", "normal", "p@mail.example", "Plain", "Aalborg", "Denmark"));
		assertEquals(Tag.SKIP_PAGE, tag.doEndTag());
		verify(logout).forward(eq(request), any());
	}
}
