/*
 * Holds the single BackGround, created when this class loads, for BackGround.getInstance.
 */
package background;

//Holder паттерн (make instance)
class BackGroundHolder {

      static private final BackGround instance = new BackGround();

      static BackGround get() {
         return instance;
      }
      
      //private constructor
      private BackGroundHolder(){}
   };
