package unnamed;

/** How a watch face shows its second hand: always, never ("hide"), or only for idleSeconds ("idle"). */
public enum SecondHandMode {
    SHOW,
    HIDE,
    IDLE
}
