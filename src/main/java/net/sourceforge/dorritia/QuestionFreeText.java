package net.sourceforge.dorritia;

import java.util.ArrayList;

/** A subclass of Question, handeling free-text questions */
public class QuestionFreeText extends Question{

	/** Public constructor in the QuestionFreeText class where it uses the abstract class 'question'
	 *  and the prameter 'writeable' with true */
	public QuestionFreeText(){
			// Starts with empty text and stays writeable.
			super("", true);
	}

	/** Another public constructor in the QuestionFreeText class */
	public QuestionFreeText(String text, boolean writeable){
			super(text, writeable);
	}

	/** An constructor to load up all info */
	public QuestionFreeText(int questionID, 
				String text, 
				boolean writeable, 
				boolean required, 
				boolean depends, 
				ArrayList dependency){
		super(questionID, 
				text, 
				writeable, 
				required, 
				depends, 
				dependency);
	}

	/** A method to return the object as a string, mainly used
	 * for placing the data the ArrayList in some classes and thats it */
	@Override
	public String toString(){
		// The code is "F" plus the question ID, for example "F4". QuestionPage stores this string.
		return new StringBuffer("F").append(super.getQuestionID()).toString();
	}
}
