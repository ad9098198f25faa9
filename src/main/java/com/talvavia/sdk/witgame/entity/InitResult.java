/*
 * Init outcome holding a Status, the server's game id and an error message.
 */
package com.talvavia.sdk.witgame.entity;

public class InitResult extends Result {
    public enum Status {
        /**
         * Each state carries a Chinese label in desc; toString prints the enum name instead.
         */
        NOT_INIT("SDK未初始化"), SUCCESS("初始化成功"), FAILED("初始化失败");

        private final String desc;

        Status(String desc) {
            this.desc = desc;
        }

        public String desc() {
            return desc;
        }
    }

    private final Status status;
    /**
     * Empty unless init succeeded, in which case it holds the server's game_id.
     */
    private final String gameId;

    public InitResult(Status status, String gameId, String errorMsg) {
        // The flag passed to Result is true only for SUCCESS; NOT_INIT and FAILED both give false.
        super(status == Status.SUCCESS, errorMsg);
        this.status = status;
        this.gameId = gameId;
    }

    public Status getStatus() {
        return status;
    }

    public String getGameId() {
        return gameId;
    }

    @Override
    public String toString() {
        return "InitResult{status=" + status + ", gameId=" + gameId + ", errorMsg=" + getErrorMsg() + "}";
    }
}
