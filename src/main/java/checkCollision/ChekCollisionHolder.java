/*
 * Holds the single ChekCollision, created when this class loads, and returns it from
 * ChekCollision.getInstance.
 */
package checkCollision;

//Holder паттерн (make instance)
   class ChekCollisionHolder {

      static private final ChekCollision instance = new ChekCollision();

      static ChekCollision get() {
         return instance;
      }
      
      //private constructor
      private ChekCollisionHolder(){}
   };
