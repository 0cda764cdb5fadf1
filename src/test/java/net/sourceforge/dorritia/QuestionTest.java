package net.sourceforge.dorritia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The rules of free-text and multiple-choice questions */
public class QuestionTest {

	/** Returns a writeable multiple-choice question with ID 5 and choices a, b, c */
	private static QuestionMultipleChoice choices() {
		return new QuestionMultipleChoice(5, "Pick", true, false, false, new ArrayList(), new String[] {"a", "b", "c"});
	}

	/** A dependency keeps the question's code and the choices */
	@Test
	public void setDependencyStoresCodeAndChoices() throws Exception {
		QuestionFreeText question = new QuestionFreeText("Why?", true);
		question.setDependency(choices(), new int[] {1, 3});
		assertEquals(Arrays.asList("M5", "1;3"), question.getDependency());
		assertTrue(question.getDepends());
	}

	/** A question that is not writeable refuses every change and keeps what it had */
	@Test
	public void notWriteableQuestionRefusesChanges() throws Exception {
		QuestionFreeText question = new QuestionFreeText("Why?", true);
		question.setDependency(choices(), new int[] {1});
		question.setWriteable(false);
		try {
			question.setText("changed");
			fail();
		} catch (IllegalAccessException e) { }
		try {
			question.setRequired(true);
			fail();
		} catch (IllegalAccessException e) { }
		try {
			question.setDependency(choices(), new int[] {2});
			fail();
		} catch (IllegalAccessException e) { }
		try {
			question.removeDependency();
			fail();
		} catch (IllegalAccessException e) { }
		assertEquals("Why?", question.getText());
		assertFalse(question.getRequired());
		assertEquals(Arrays.asList("M5", "1"), question.getDependency());
		assertTrue(question.getDepends());
	}

	/** addChoice inserts at position n, removeChoice drops the choice at n */
	@Test
	public void choicesAreInsertedAndRemovedAtPosition() throws Exception {
		QuestionMultipleChoice question = choices();
		question.addChoice(new String[] {"x", "y"}, 1);
		assertArrayEquals(new String[] {"a", "x", "y", "b", "c"}, question.getChoice());
		question.removeChoice(3);
		assertArrayEquals(new String[] {"a", "x", "y", "c"}, question.getChoice());
	}

	/** Choices of a question that is not writeable cannot change */
	@Test
	public void notWriteableChoicesRefuseChanges() {
		QuestionMultipleChoice question = choices();
		question.setWriteable(false);
		try {
			question.setChoice(new String[] {"z"});
			fail();
		} catch (IllegalAccessException e) { }
		try {
			question.addChoice(new String[] {"z"}, 0);
			fail();
		} catch (IllegalAccessException e) { }
		try {
			question.removeChoice(0);
			fail();
		} catch (IllegalAccessException e) { }
		assertArrayEquals(new String[] {"a", "b", "c"}, question.getChoice());
	}
}
