<%@ page import="net.sourceforge.dorritia.DataAccess, net.sourceforge.dorritia.PasswordService" %><%
	// The login tag forwards here, so the request still carries the page that was asked for;
	// the form is sent to that page, whose tag forwards here again with the typed name and password.
	String target = (String) request.getAttribute("javax.servlet.forward.request_uri");
	if (target == null)
		target = request.getContextPath() + "/index.jsp";
	String name = request.getParameter("name");
	String password = request.getParameter("password");
	if (name != null && name.length() > 0 && password != null && password.length() > 0
			&& DataAccess.existsUser(name)
			&& DataAccess.retrieveUser(name).checkPassword(PasswordService.getInstance().encrypt(password))) {
		session.setAttribute("loggedIn", "true");
		session.setAttribute("name", name);
		response.sendRedirect(target);
		return;
	}
%><html>
<head><title>Log in</title></head>
<body>
<h1>Log in</h1>
<% if (name != null) { %><p>Wrong user name or password.</p><% } %>
<form method="post" action="<%= target %>">
	<p>User name: <input type="text" name="name"></p>
	<p>Password: <input type="password" name="password"></p>
	<p><input type="submit" value="Log in"></p>
</form>
</body>
</html>
