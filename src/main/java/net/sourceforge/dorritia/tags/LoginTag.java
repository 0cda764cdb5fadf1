package net.sourceforge.dorritia.tags;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

import net.sourceforge.dorritia.DataAccess;
import net.sourceforge.dorritia.User;

/**
 * Checks to see if a user has logged in with the correct access type.
 */
public class LoginTag extends TagSupport {
    
    /**
     * Required user type when the tag sets no access attribute.
     */
    private String access="root";
    
    public void setAccess(String access) {
        this.access=access;
    }
    
    public int doEndTag() {
        try{
            HttpSession session = pageContext.getSession();
            String loggedIn = (String) session.getAttribute("loggedIn");
            // A missing loggedIn attribute throws NullPointerException here, which the catch below
            // treats as not logged in.
            if(!(loggedIn.equals("true"))){ //if user is not logged in successfully
                //display login page
                ServletRequest request = pageContext.getRequest();
                RequestDispatcher rd = request.getRequestDispatcher("login.jsp");
                try{
                    rd.forward(request,pageContext.getResponse());
                }catch(IOException e){
                }catch(ServletException e){
                }
                // SKIP_PAGE stops the rest of the JSP from rendering after the forward.
                return SKIP_PAGE;
            }
            else{ //user is logged in successfully
                
                //get userInfo based on user name stored in the session
                String name =(String) session.getAttribute("name");
                
                User userInfo;
                
                // The name attribute is read only once: the user is looked up, cached as userInfo,
                // and name is removed so later pages use the cached copy.
                if (name != null) {
                    userInfo = DataAccess.retrieveUser(name);
                    
                    //set userInfo to session
                    session.setAttribute("userInfo",userInfo);
                    
                    //remove name attribute from session
                    session.removeAttribute("name");
                } else {
                    // If userInfo is also absent, the access check below throws, and the catch
                    // sends the user to login.jsp.
                    userInfo = (User) session.getAttribute("userInfo");
                }
                
                // log user out if user access type does
                // not match the required access type
                if(!(userInfo.getAccessControl().getUserType().equals(access))){
                    ServletRequest request = pageContext.getRequest();
                    RequestDispatcher rd = request.getRequestDispatcher("logout.jsp");
                    try{
                        rd.forward(request,pageContext.getResponse());
                    }catch(IOException e){
                    }catch(ServletException e){
                    }
                    return SKIP_PAGE;
                }
                
            }
            
        } catch(NullPointerException e){
            //show login page
            ServletRequest request = pageContext.getRequest();
            RequestDispatcher rd = request.getRequestDispatcher("login.jsp");
            try{
                rd.forward(request,pageContext.getResponse());
            } catch(IOException ex){
            } catch(ServletException ex){
            }
            return SKIP_PAGE;
        }
        
        // Reached only by a logged-in user whose type equals access.
        return EVAL_PAGE;
    }
}
