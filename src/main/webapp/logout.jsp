<% session.invalidate(); %><html>
<head><title>Logged out</title></head>
<body>
<h1>Logged out</h1>
<p>You are logged out. <a href="<%= request.getContextPath() %>/index.jsp">Log in again</a></p>
</body>
</html>
