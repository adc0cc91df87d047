/*
 * Dispatches remote calls on a stateful Trader bean object by a numeric method index. The first
 * invoke reads the arguments from the request's message stream, calls the bean through Trader,
 * EJBObject or StatefulEJBObjectIntf, and writes any return value to the response. The second
 * invoke uses the same index table but takes its arguments from an array and hands back the result
 * as an object. Both must agree with the caller on indexes 0 to 9. Read failures surface as
 * UnmarshalException and write failures as MarshalException.
 */
package examples.cluster.ejb.statefulSession;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.StatefulEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class statefulSession_ayvyhk_EOImpl_WLSkel extends Skeleton {
   /**
    * Within each case the order is fixed: read the arguments, call the bean, associate response
    * data, then write the return value. An exception from the bean call skips the last two steps
    * and propagates out of invoke.
    */
   public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object object) throws Exception {
      TradeResult result;
      switch (methodIndex) {
         case 0: {
            String stringArg1;
            String stringArg2;
            int intArg;
            try {
               MsgInput msgInput = request.getMsgInput();
               // The arguments must be read in the order and with the types the caller wrote them,
               // two strings then an int. Any mismatch shifts every later read in the stream.
               stringArg1 = (String)msgInput.readObject(String.class);
               stringArg2 = (String)msgInput.readObject(String.class);
               intArg = msgInput.readInt();
            } catch (IOException e) {
               // Stream errors and class-loading errors are both wrapped as UnmarshalException, so
               // the caller sees an argument-reading failure with the original error as its cause.
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            result = ((Trader)object).buy(stringArg1, stringArg2, intArg);
            // Response data is associated only after buy returns normally. If buy throws, nothing
            // is written to the response.
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(result, TradeResult.class);
               // The break sits inside the try, so the case ends only when the write succeeded; a
               // failed write throws MarshalException instead.
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 1: {
            double balance = ((Trader)object).getBalance();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeDouble(balance);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 2: {
            EJBHome ejbHome = ((EJBObject)object).getEJBHome();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(ejbHome, EJBHome.class);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 3: {
            Handle handle = ((EJBObject)object).getHandle();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(handle, Handle.class);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 4: {
            // Index 4 returns the container's own key through getPK, while index 5 uses the
            // standard getPrimaryKey. Both are written with the declared type Object.
            Object pk = ((StatefulEJBObjectIntf)object).getPK();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(pk, Object.class);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 5: {
            Object primaryKey = ((EJBObject)object).getPrimaryKey();
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(primaryKey, Object.class);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 6: {
            EJBObject other;
            try {
               other = (EJBObject)request.getMsgInput().readObject(EJBObject.class);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            boolean identical = ((EJBObject)object).isIdentical(other);
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeBoolean(identical);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         // remove returns nothing, so this case only associates response data and writes no return
         // value.
         case 7:
            ((EJBObject)object).remove();
            this.associateResponseData(request, response);
            break;
         case 8: {
            String stringArg1;
            String stringArg2;
            int intArg;
            try {
               MsgInput msgInput = request.getMsgInput();
               stringArg1 = (String)msgInput.readObject(String.class);
               stringArg2 = (String)msgInput.readObject(String.class);
               intArg = msgInput.readInt();
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            result = ((Trader)object).sell(stringArg1, stringArg2, intArg);
            this.associateResponseData(request, response);

            try {
               response.getMsgOutput().writeObject(result, TradeResult.class);
               break;
            } catch (IOException e) {
               throw new MarshalException("error marshalling return", e);
            }
         }
         case 9: {
            Object key;
            try {
               key = request.getMsgInput().readObject(Object.class);
            } catch (IOException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
               throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((StatefulEJBObjectIntf)object).setPrimaryKey(key);
            // setPrimaryKey returns nothing, so as with remove no return value is written.
            this.associateResponseData(request, response);
            break;
         }
         default:
            // Any index outside 0 to 9, for example 10, is reported as an unmarshalling error that
            // names the bad index.
            throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
      }

      // The response passed in is returned, now carrying whatever return value the case wrote.
      return response;
   }

   /**
    * The same index table applies here, but the arguments come already decoded in an array in
    * stream order. Primitive results are boxed before return, and methods with no result return
    * null.
    */
   public Object invoke(int method, Object[] args, Object theObject) throws Exception {
      switch (method) {
         case 0:
            // The cast to Integer is auto-unboxed to the int parameter, so a null in args[2]
            // throws NullPointerException.
            return ((Trader)theObject).buy((String)args[0], (String)args[1], (Integer)args[2]);
         case 1:
            return new Double(((Trader)theObject).getBalance());
         case 2:
            return ((EJBObject)theObject).getEJBHome();
         case 3:
            return ((EJBObject)theObject).getHandle();
         case 4:
            return ((StatefulEJBObjectIntf)theObject).getPK();
         case 5:
            return ((EJBObject)theObject).getPrimaryKey();
         case 6:
            return new Boolean(((EJBObject)theObject).isIdentical((EJBObject)args[0]));
         case 7:
            ((EJBObject)theObject).remove();
            return null;
         case 8:
            return ((Trader)theObject).sell((String)args[0], (String)args[1], (Integer)args[2]);
         case 9:
            ((StatefulEJBObjectIntf)theObject).setPrimaryKey(args[0]);
            return null;
         default:
            throw new UnmarshalException("Method identifier [" + method + "] out of range");
      }
   }
}
