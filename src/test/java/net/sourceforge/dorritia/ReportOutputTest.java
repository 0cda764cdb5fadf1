/*
 * Builds a questionnaire with one multiple-choice and one free-text question, and stores three
 * evaluations of it. It then checks both the figures that Report computes and the PDF that
 * ReportOutput writes. Only each user's newest evaluation counts, so the older answer of
 * reportuser1 must not show up. doGet writes the PDF to a captured output stream, and
 * PdfTextExtractor reads its first page back as text. Everything that was stored is deleted at the
 * end.
 */
package net.sourceforge.dorritia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;

/** The PDF report of a stored questionnaire, answered by two users, one of them twice */
public class ReportOutputTest {

	/** Stores an evaluation of the questionnaire with a choice and a free text */
	private static void answer(int questionnaireID, String user, long time,
			QuestionMultipleChoice choiceQuestion, int choice, QuestionFreeText freeQuestion, String text) {
		// The answers are stored before they are added, so that the evaluation records codes with
		// their real IDs.
		AnswerMultipleChoice choiceAnswer = new AnswerMultipleChoice(choiceQuestion.getQuestionID(), choice);
		AnswerFreeText freeAnswer = new AnswerFreeText(freeQuestion.getQuestionID(), text);
		DataAccess.storeAnswer(choiceAnswer);
		DataAccess.storeAnswer(freeAnswer);
		Evaluation evaluation = new Evaluation(user, questionnaireID);
		evaluation.setTimestamp(new Date(time));
		evaluation.addAnswer(choiceAnswer);
		evaluation.addAnswer(freeAnswer);
		DataAccess.storeEvaluation(evaluation);
	}

	/** Report's figures and the PDF from doGet hold each user's newest answers */
	@Test
	public void reportOfNewestEvaluations() throws Exception {
		Questionnaire questionnaire = new Questionnaire("Uadmin", "ReportTest survey");
		DataAccess.storeQuestionnaire(questionnaire);
		int id = questionnaire.getQuestionnaireID();
		QuestionMultipleChoice choice = new QuestionMultipleChoice("How was it?", new String[] {"bad", "ok", "good"}, true);
		QuestionFreeText free = new QuestionFreeText("Say something", true);
		DataAccess.storeQuestion(choice);
		DataAccess.storeQuestion(free);
		// reportuser1 answers at times 1000 and 3000, and only the later answer (choice 1, "newer
		// text") counts. With reportuser2's choice 2 this gives the counts 0, 1, 1 for bad, ok,
		// good.
		answer(id, "reportuser1", 1000, choice, 0, free, "older text");
		answer(id, "reportuser1", 3000, choice, 1, free, "newer text");
		answer(id, "reportuser2", 2000, choice, 2, free, "second user text");

		Report report = new Report(id);
		// Three evaluations were stored, but two remain after the older one of reportuser1 is
		// dropped.
		assertEquals(2, report.getUsableEvaluationsSize());
		assertArrayEquals(new int[] {0, 1, 1}, report.getInnerAnswerMultipleChoiceDistribution(0));
		assertEquals(1, report.getInnerFreeTextSize());
		// The users and their texts are expected in this matching order.
		assertArrayEquals(new String[] {"reportuser1", "reportuser2"}, report.getInnerUserText(0));
		assertArrayEquals(new String[] {"newer text", "second user text"}, report.getInnerAnswerText(0));

		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		ServletConfig config = mock(ServletConfig.class);
		when(config.getServletContext()).thenReturn(mock(ServletContext.class));
		when(request.getParameter("questionnaireID")).thenReturn(String.valueOf(id));
		final ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// The stream sends each byte into pdf. isReady and setWriteListener are the abstract
		// methods that ServletOutputStream requires, so they must be given bodies here.
		when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				pdf.write(b);
			}
			public boolean isReady() {
				return true;
			}
			public void setWriteListener(WriteListener listener) {
			}
		});
		ReportOutput servlet = new ReportOutput();
		// init needs a config that returns a servlet context; the mock gives an empty one.
		servlet.init(config);
		servlet.doGet(request, response);

		verify(response).setContentType("application/pdf");
		String text = new PdfTextExtractor(new PdfReader(pdf.toByteArray())).getTextFromPage(1);
		assertTrue(text.contains("Report for ReportTest survey"));
		// This is the choice row followed by the counts row from the table, as the extractor reads
		// it.
		assertTrue(text.contains("bad ok good\n0 1 1"));
		assertTrue(text.contains("newer text"));
		assertFalse(text.contains("older text"));

		// the servlet serves every request: each gets the report it asks for
		Questionnaire other = new Questionnaire("Uadmin", "Other survey");
		DataAccess.storeQuestionnaire(other);
		HttpServletRequest otherRequest = mock(HttpServletRequest.class);
		when(otherRequest.getParameter("questionnaireID")).thenReturn(String.valueOf(other.getQuestionnaireID()));
		// The response is null here, so only the returned bytes are checked.
		byte[] otherPDF = servlet.generatePDFDocument(otherRequest, null).toByteArray();
		assertTrue(new PdfTextExtractor(new PdfReader(otherPDF)).getTextFromPage(1).contains("Report for Other survey"));

		DataAccess.deleteQuestionnaire(other.getQuestionnaireID());
		// The evaluations are deleted before the questionnaire they refer to, and their answers go
		// with them.
		DataAccess.deleteEvaluationsForQuestionnaire(id);
		DataAccess.deleteQuestionnaire(id);
		DataAccess.deleteQuestion(choice.getQuestionID());
		DataAccess.deleteQuestion(free.getQuestionID());
	}
}
