/*
 * Declares an interface of single-letter methods, most of which return a_2 so calls can be
 * chained, along with four nested interfaces; IRunningTask.getOrigin returns an a_2 and
 * FinishListener.over receives one, linking the nested types back to it.
 */
package com.liulishuo.filedownloader;

public interface a_2 {
    InQueueTask a();

    /**
     * The a overloads differ only by parameter type, so the argument's static type picks which one
     * runs; a(Object) takes any reference matching no more specific overload, and a bare null
     * would not compile without a cast.
     */
    a_2 a(int value);

    a_2 a(FinishListener callback);

    a_2 a(FileDownloadListener listener);

    a_2 a(Object object);

    a_2 a(String text);

    a_2 a(String text, boolean flag);

    a_2 a(boolean flag);

    a_2 b(int value);

    a_2 b(boolean flag);

    boolean b();

    boolean b(FinishListener callback);

    int c();

    a_2 c(int value);

    a_2 c(boolean flag);

    String d();

    int e();

    int f();

    String g();

    boolean h();

    String i();

    String j();

    FileDownloadListener k();

    int l();

    long m();

    int n();

    long o();

    int p();

    byte q();

    boolean r();

    Throwable s();

    Object t();

    int u();

    int v();

    boolean w();

    boolean x();

    /**
     * Three callbacks that take no arguments and return nothing.
     */
    interface LifeCycleCallback {
        void onBegin();

        void onIng();

        void onOver();
    }

    interface IRunningTask {
        boolean isOver();

        int getAttachKey();

        void setAttachKeyDefault();

        boolean isMarkedAdded2List();

        void markAdded2List();

        void free();

        void startTaskByQueue();

        void startTaskByRescue();

        Object getPauseLock();

        boolean isContainFinishListener();

        boolean is(int value);

        void setAttachKeyByQueue(int value);

        a_2 getOrigin();

        /**
         * Links to the message handler type nested in ITaskHunter.
         */
        ITaskHunter.IMessageHandler getMessageHandler();
    }

    /**
     * Callback that receives an a_2; it is passed to a(FinishListener) and b(FinishListener).
     */
    interface FinishListener {
        void over(a_2 task);
    }

    /**
     * Exposes one int through enqueue(); a_2.a() returns this type.
     */
    interface InQueueTask {
        int enqueue();
    }
}
