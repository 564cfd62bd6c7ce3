/*
 * Lists the sound cues, from general interface sounds such as TAP and BUTTON to game sounds such
 * as DICE_ROLL and CARD_FLIP, with no fields or behaviour.
 */
package unnamed;

public enum SoundEffect {
            TAP, PLACE, SLIDE,
            POINT, BOUNCE, FLIP,
            MATCH, WRONG, FLAG, JUMP, GOAL,
            WIN, LOSE, BOOM, DRAW, LEVEL,
            STAR, NEW_BEST, TICK, WHOOSH,
            COIN, BUTTON, CONTINUE,
            DICE_ROLL, CARD_PLACE, CARD_SLIDE, CARD_FLIP, TOKEN, CHIP_FLIP, DISC_DROP, WOOD_MOVE, WOOD_CAPTURE, PEG, THUNK, BLOCK_PLACE, PLANK, PENCIL, BALL_HIT, GOLF_PUTT, BRICK_BREAK, PUCK, MARBLE, WHACK, METAL_CLUNK, TILE_SLIDE, METAL_CLICK, SWITCH, BALLOON_POP, SPLASH, WATER_POUR
}
