package net.sourceforge.dorritia;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportOutput extends HttpServlet {

	/**
	 * This is the entry point into this servlet; it is invoked by the servlet
	 * container when an HTTP GET request is received. This method is invoked
	 * in its own thread.
	 * @param req (HttpServletRequest)
	 * - (HttpServletRequest) object that represents the request
	 * @param resp (HttpServletResponse)
	 * - (HttpServletResponse) object that represents the response to the
	 *   request, and through which the response is sent back to the browser.
	 * @throws ServletException if an exception occurs that interferes with the
	 * servlet's normal operation
	 * @throws IOException if an input or output exception occurs
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException {
		DocumentException ex = null;
		ByteArrayOutputStream reportPDF = null;

		try {
			reportPDF = generatePDFDocument(req, getServletContext());
			// Create the output filename of the document and
			// set the content-disposition to "inline"
			// to display in the browser
			StringBuffer sbFilename = new StringBuffer();
			sbFilename.append("Report");
			sbFilename.append(".pdf");
			resp.setHeader("Cache-Control", "max-age=30");
			resp.setContentType("application/pdf");
			StringBuffer sbContentDispValue = new StringBuffer();
			sbContentDispValue.append("inline");
			sbContentDispValue.append("; filename=");
			sbContentDispValue.append(sbFilename);
			resp.setHeader("Content-disposition",
					sbContentDispValue.toString());
			resp.setContentLength(reportPDF.size());
			// Write PDF output to servlet output stream
			ServletOutputStream sos;
			sos = resp.getOutputStream();
			reportPDF.writeTo(sos);
			sos.flush();

		} catch (DocumentException dex) {
			resp.setContentType("text/html");
			PrintWriter writer = resp.getWriter();
			writer.println(this.getClass().getName() + " caught an exception: "
					+ dex.getClass().getName() + "<br>");
			writer.println("<pre>");
			dex.printStackTrace(writer);
			writer.println("</pre>");
		} finally {
			if (reportPDF != null) {
				reportPDF.reset();
			}
		}
	}

	/**
	 * This method creates a PDF document in-memory and returns the 
	 * result as a ByteArrayOutputStream
	 *  <br>
	 * This servlet uses the parameters questionnaireID
	 * to generate the PDF document.
	 * 
	 * Construct the PDF output for the document receiving data from the
	 * database. This method does not require a hardcopy version on the server,
	 * it creates the PDF document in memory. 
	 * @param req (HttpServletRequest)
	 * @param ctx (ServletContext)
	 * @return ByteArrayOutputStream
	 * @throws DocumentException
	 */
	public ByteArrayOutputStream generatePDFDocument(HttpServletRequest req,
			ServletContext ctx) throws DocumentException {
		Document doc = new Document();
		
		//Fetching of the Report
		Report tempReport = new Report();
		ByteArrayOutputStream reportPDF = new ByteArrayOutputStream();
		PdfWriter docWriter = null;

		/**
		 * Fetch the parameters from the Request
		 */
		String questionnaireID = req.getParameter("questionnaireID");

		try {
			tempReport = new Report(Integer.parseInt(questionnaireID));
		} catch (Exception e) {
			throw new DocumentException(e);
		}
		try {
			/**
			 * Initialize the document
			 */
			docWriter = PdfWriter.getInstance(doc, reportPDF);
			doc.open();
			
			/**
			 * Write content into the document
			 */
	
			Paragraph questionnaireText = new Paragraph(
								  " Report for " 
								  + tempReport.getQuestionnaireName(), 
								  new com.lowagie.text.Font(Font.TIMES_ROMAN, 
								  16, Font.BOLD));
			doc.add(questionnaireText);
			
			doc.add(new Paragraph(
					"\n  " +
					tempReport.getQuestionnaireIntroText() + "\n"
							+ "\n",
					new com.lowagie.text.Font(Font.TIMES_ROMAN,
							12, Font.BOLD)));


			List index = new List(false,10);
			doc.add(new Paragraph("\nQuestion with choices"));
			
			int i;
			/** write ContentMultipleChoiceHeary */
		
				for(i=0; i<tempReport.getInnerAnswerMultipleChoiceSize(); i++){
				
					index.add(new ListItem("" + tempReport.getInnerAnswerMultipleChoiceQuestionText(i)));
				} 
				doc.add(index);
				index = new List(false,10);
				
				doc.add(new Paragraph("\nQuestion with text answers "));
			
			for(i=0; i<tempReport.getInnerFreeTextSize(); i++){
				index.add(new ListItem((tempReport.getInnerQuestionFreeText(i)) + "\n" ));
				}
			
			doc.add(index);
			
			for(i=0; i<tempReport.getInnerAnswerMultipleChoiceSize(); i++){
			/**
			 * Content below are generated from the answers and question in report
			 * not the original questionnaire
			 */
			
				String[] questionsChoices = tempReport.getInnerAnswerMultipleChoiceText(i);
				Paragraph questionText = new Paragraph(tempReport.getInnerAnswerMultipleChoiceQuestionText(i), 
									   new com.lowagie.text.Font(Font.TIMES_ROMAN, 12, Font.BOLD));						   		
				/**
				 * Content for the question
				 */
			 
			//creation of multipleChoiceTable

				int NumColumns = questionsChoices.length;
  				PdfPTable questionTable = new PdfPTable(NumColumns);
  					
	
   			
				
			questionTable.getDefaultCell().setBorderWidth(2);  
				
			questionTable.getDefaultCell().setHorizontalAlignment(  
			Element.ALIGN_CENTER);  
			
			//build the column headers  
			
			for(int h=0; h<questionsChoices.length; h++){
					
				questionTable.addCell(questionsChoices[h]);
								
			}
			
			int[] answers = tempReport.getInnerAnswerMultipleChoiceDistribution(i);
			
				for(int j = 0;j<tempReport.getInnerAnswerMultipleChoiceDistribution(i).length; j++){
					questionTable.addCell(answers[j] + "");					
				}		
			
				doc.add(questionText);
				doc.add(questionTable);
	}
			
			
			/** Content Report for FreeText Questions
			 * 
			 * For each question the question text is written, followed by
			 * every user and the answer that user gave
			 */
		for(i=0; i<tempReport.getInnerFreeTextSize(); i++){
		
				/**
				 * Content below are generated from the answers and questions in report
				 * not the original questionnaire
				 */
	
				Paragraph questionText = new Paragraph(tempReport.getInnerQuestionFreeText(i),
						new com.lowagie.text.Font(Font.TIMES_ROMAN, 16, Font.BOLD));
					
				doc.add(questionText);
					
				
					
				String[] answerStrings = tempReport.getInnerAnswerText(i);
				
				String[] userStrings = tempReport.getInnerUserText(i);
				
				for(int j = 0;j<tempReport.getInnerAnswerText(i).length; j++){
					
					doc.add(new Paragraph("USER: " + userStrings[j] + " \n")); 
					doc.add(new Paragraph(answerStrings[j]));
				
			}
		}
		doc.close();

		
		} catch ( DocumentException dex){
			reportPDF.reset(); // reset the OutputStream on errors
			throw dex; // pass exception back to the client
		} 
		
		finally {
			if (doc != null) {
				doc.close();
			}
			if (docWriter != null) {
				docWriter.close();
			}
		}
		if (reportPDF.size() < 1) {
			throw new DocumentException("document has "
					+ reportPDF.size() + " bytes");
		}
		// no errors detected, ByteArrayOutputStream returned to client
		return reportPDF;
	}



}
