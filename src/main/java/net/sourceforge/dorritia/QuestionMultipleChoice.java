package net.sourceforge.dorritia;

import java.util.ArrayList;

/** A subclass of Question, handeling multiple-choice questions */
public class QuestionMultipleChoice extends Question {
	
	/** Instance of <code>String</code> array who including
	 * text data for all answers provided for questions of this class */
	private String[] choice;
	
	/** Public constructor in the QuestionMultipleChoice class where it uses the abstract class 'question'
	 *  and the prameter 'writeable' with true */
	public QuestionMultipleChoice(){
			super("", true);
			// Starting with an empty array lets addChoice run without a null check.
			choice = new String[0]; 
	}

	/** Another public constructor in the QuestionMultipleChoice class */
	public QuestionMultipleChoice(String text, boolean writeable){
			super(text, writeable);
			choice = new String[0]; 
	}
	
	/** Constructor with text */
	public QuestionMultipleChoice(String text, String[] choice, boolean writeable){
			super(text, writeable);
			this.choice = choice;
	}
		
	/** An constructor to load up all info */
	public QuestionMultipleChoice(int questionID, 
				String text, 
				boolean writeable, 
				boolean required, 
				boolean depends, 
				ArrayList dependency, 
				String[] choice){
		super(questionID, 
				text, 
				writeable, 
				required, 
				depends, 
				dependency);
		this.choice = choice;
	}
	
	/** Method to get the choice alternative for the specific question */
	public String[] getChoice(){ 
		// Returns the array itself, not a copy.
		return choice; 
	}

	/** Method to set the choice alternatives for the specific question */
  	public void setChoice(String[] choice) throws IllegalAccessException{
		if(!getWriteable()) throw new IllegalAccessException();
		this.choice = choice;
	}
  	
	/** Create a new array with the old array length +
	 *  the additional elements from parameter newchoice
	 *  and places its elements from position n in parameter newchoice */
	public void addChoice(String[] newchoice, int n) 
			throws IllegalAccessException{
		// n is an insertion position from 0 to choice.length inclusive. Using n equal to length
		// appends at the end.
		assert n>=0
				&& n<=choice.length : 
				"illegal value sent as argument";
		if (!getWriteable()) throw new IllegalAccessException();
		String[] newarray = 
			new String[choice.length+newchoice.length];
		// With {"a","b","c"}, newchoice {"x","y"} and n=1, the copies give {"a","x","y","b","c"}.
		System.arraycopy(choice, 0, newarray, 0, n);
		System.arraycopy(newchoice, 0, newarray, n, 
			newchoice.length);
		System.arraycopy(choice, n, newarray, 
			n+newchoice.length,
			choice.length-n);
		choice = newarray;
	}

	/** Method to remove a chosen position */
	public void removeChoice(int n) throws IllegalAccessException{
		assert n>=0
				&& n<choice.length : 
				"illegal value sent as argument";
		if(!getWriteable()) throw new IllegalAccessException();
		// With {"a","b","c"} and n=1, the two copies keep "a" and then "c", giving {"a","c"}. An
		// empty array gives length -1 and throws NegativeArraySizeException.
		String[] newarray = 
			new String[choice.length-1];
		System.arraycopy(
			choice, 0, newarray, 0, n);
		System.arraycopy(
			choice, n+1, newarray, 
			n, newarray.length-n);
		choice = newarray;
	}
	
	/** A method to return the object as a string, mainly used
	 * for placing the data the ArrayList in some classes and thats it */
	@Override
	public String toString(){
		// The code is "M" plus the question ID. setDependency stores this string, for example
		// "M5".
		return new StringBuffer("M").append(super.getQuestionID()).toString();
	}

}
