package net.sourceforge.dorritia;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The answers an evaluation keeps */
public class EvaluationTest {

	/** Answers are kept as their codes, in order */
	@Test
	public void answersAreKeptAsCodes() {
		Evaluation evaluation = new Evaluation("member", 1);
		evaluation.addAnswer(new AnswerMultipleChoice(3, 1, 2));
		evaluation.addAnswer(new AnswerFreeText(4, 2, "fine"));
		assertEquals(Arrays.asList("M3", "F4"), evaluation.getAnswers());
		assertEquals(2, evaluation.getAnswerSize());
	}
}
