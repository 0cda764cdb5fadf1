<%@ taglib uri="/WEB-INF/login.tld" prefix="survey" %><survey:login/><html>
<head><title>Survey reports</title></head>
<body>
<h1>Survey reports</h1>
<form method="get" action="<%= request.getContextPath() %>/ReportOutput">
	<p>Questionnaire ID: <input type="text" name="questionnaireID"></p>
	<p><input type="submit" value="PDF report"></p>
</form>
</body>
</html>
