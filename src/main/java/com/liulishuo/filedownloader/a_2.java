package com.liulishuo.filedownloader;

/**
 * Most overloads return a_2, so calls can be chained.
 */
public interface a_2 {
    c a();

    a_2 a(int value);

    a_2 a(a_3 callback);

    a_2 a(FileDownloadListener listener);

    a_2 a(Object object);

    a_2 a(String text);

    a_2 a(String text, boolean flag);

    a_2 a(boolean flag);

    a_2 b(int value);

    a_2 b(boolean flag);

    boolean b();

    boolean b(a_3 callback);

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

    interface d {
        void a();

        void c();

        void f_();
    }

    interface b {
        boolean A();

        int B();

        void C();

        boolean D();

        void E();

        void F();

        void G();

        void H();

        Object I();

        boolean J();

        boolean d(int value);

        void e(int value);

        a_2 y();

        ITaskHunter.IMessageHandler z();
    }

    /**
     * Callback that receives an a_2; it is passed to a(a_3) and b(a_3).
     */
    interface a_3 {
        void a(a_2 task);
    }

    /**
     * Exposes one int through a(); a_2.a() returns this type.
     */
    interface c {
        int a();
    }
}
