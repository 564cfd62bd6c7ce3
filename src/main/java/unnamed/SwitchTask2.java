package unnamed;

public final class SwitchTask2 implements Runnable {
   public final byte kind;
   public final Object target;
   public final int token;
   public final Object payload;

   /**
    * kind picks the branch in run(), which casts target and payload to the types that branch
    * expects. A mismatched pair throws ClassCastException when the task runs.
    */
   public SwitchTask2(Object target, Object payload, int token, byte kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.token = token;
   }

   /**
    * Same fields as the other constructor, with token and payload in the opposite parameter order.
    */
   public SwitchTask2(Object target, int token, Object payload, byte kind) {
      this.kind = kind;
      this.target = target;
      this.token = token;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Most branches compare the token with the target's current one so results of stale loads are ignored.
      switch (this.kind) {
         case 5: {
            TrickGameView view = (TrickGameView) this.target;
            Runnable action = (Runnable) this.payload;
            if (this.token == view.animationGeneration) {
               action.run();
               view.invalidate();
            }
            return;
         }
         case 11: {
            DominoesGame game = (DominoesGame) this.target;
            Runnable action = (Runnable) this.payload;
            // The action runs only for the current deal (detaching bumps it too) and only while
            // neither the round nor the game is over.
            if (this.token == game.generation && !game.roundOver && !game.gameStarted) {
               action.run();
            }
            return;
         }
         default:
            return;
      }
   }
}
