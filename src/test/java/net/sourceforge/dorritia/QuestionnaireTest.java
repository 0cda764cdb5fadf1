/*
 * Checks that a questionnaire keeps its pages, and a page keeps its questions, as ordered lists of
 * codes. Codes are a letter plus the ID: "P" for pages, "M" for multiple-choice questions and "F"
 * for free-text questions. These lists change through appending, inserting at a position and
 * removing. The questionnaire's active state is switched on and off.
 */
package net.sourceforge.dorritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The order of pages in a questionnaire and of questions on a page */
public class QuestionnaireTest {

	/** Pages keep their order as codes */
	@Test
	public void pagesKeepTheirOrder() {
		Questionnaire questionnaire = new Questionnaire("Uowner", "Survey");
		QuestionPage second = new QuestionPage(2, new ArrayList());
		QuestionPage third = new QuestionPage(3, new ArrayList());
		questionnaire.addQuestionPage(second);
		questionnaire.addQuestionPage(third);
		// Inserting at position 0 gives P1, P2, P3. Removing second, which is P2, then leaves P1,
		// P3.
		questionnaire.addQuestionPageAtPosition(new QuestionPage(1, new ArrayList()), 0);
		questionnaire.removeQuestionPage(second);
		assertEquals(Arrays.asList("P1", "P3"), questionnaire.getRefQuestionPages());
	}

	/** setActive and setInactive change the state */
	@Test
	public void stateFollowsSetActiveAndSetInactive() {
		Questionnaire questionnaire = new Questionnaire("Uowner", "Survey");
		// The questionnaire gets one page before it is made active.
		questionnaire.addQuestionPage(new QuestionPage(1, new ArrayList()));
		questionnaire.setActive();
		assertTrue(questionnaire.getState());
		questionnaire.setInactive();
		assertFalse(questionnaire.getState());
	}

	/** Questions on a page keep their order as codes */
	@Test
	public void questionsKeepTheirOrder() {
		QuestionPage page = new QuestionPage(1, new ArrayList());
		QuestionFreeText free = new QuestionFreeText(4, "Why?", true, false, false, new ArrayList());
		page.addQuestion(free);
		page.addQuestion(new QuestionFreeText(6, "How?", true, false, false, new ArrayList()));
		// The insert at 0 gives M5, F4, F6, and removing free (F4) leaves M5, F6.
		page.addQuestionAtPosition(new QuestionMultipleChoice(5, "Pick", true, false, false, new ArrayList(), new String[0]), 0);
		page.removeQuestion(free);
		assertEquals(Arrays.asList("M5", "F6"), page.getRefQuestions());
	}
}
