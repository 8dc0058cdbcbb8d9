/*
 * Stand-in for the app's native "media-handle" library (project code that can't be had).
 * FFmpegCmd.handle(String[]) hands the command line to Debian's ffmpeg program (a leading
 * "ffmpeg" names it), calls FFmpegCmd.onProgress(int) with the whole seconds done each time
 * ffmpeg reports a later "time=", and returns ffmpeg's exit code (1 if it could not be run).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

static int seconds_of(const char *line) {
    const char *t = strstr(line, "time=");
    int h, m;
    double s;
    if (t == NULL || sscanf(t + 5, "%d:%d:%lf", &h, &m, &s) != 3) {
        return -1;
    }
    return h * 3600 + m * 60 + (int) s;
}

JNIEXPORT jint JNICALL
Java_photo_save_repost_free_ffmpeg_FFmpegCmd_handle(JNIEnv *env, jclass clazz, jobjectArray cmd) {
    int argc = (*env)->GetArrayLength(env, cmd);
    char **argv = calloc(argc + 2, sizeof(char *));
    int i;
    argv[0] = "ffmpeg";
    for (i = 0; i < argc; i++) {
        jstring arg = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
        const char *chars = (*env)->GetStringUTFChars(env, arg, NULL);
        argv[i + 1] = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, arg, chars);
        (*env)->DeleteLocalRef(env, arg);
    }
    /* the command's own first word names the program, as it does for the mobile library */
    char **args = (argc > 0 && strcmp(argv[1], "ffmpeg") == 0) ? argv + 1 : argv;

    int err[2];
    if (pipe(err) != 0) {
        return 1;
    }
    pid_t pid = fork();
    if (pid == 0) {
        freopen("/dev/null", "r", stdin);
        dup2(err[1], STDERR_FILENO);
        close(err[0]);
        close(err[1]);
        execvp("ffmpeg", args);
        _exit(127);
    }
    close(err[1]);

    jmethodID onProgress = (*env)->GetStaticMethodID(env, clazz, "onProgress", "(I)V");
    FILE *in = fdopen(err[0], "r");
    char line[4096];
    int len = 0, c, last = -1;
    while ((c = fgetc(in)) != EOF) {
        if (c != '\r' && c != '\n' && len < (int) sizeof(line) - 1) {
            line[len++] = (char) c;
            continue;
        }
        line[len] = '\0';
        len = 0;
        int second = seconds_of(line);
        if (second > last) {
            last = second;
            (*env)->CallStaticVoidMethod(env, clazz, onProgress, second);
        }
    }
    fclose(in);

    int status = 1;
    if (pid < 0 || waitpid(pid, &status, 0) < 0) {
        status = 1 << 8;
    }
    for (i = 1; i <= argc; i++) {
        free(argv[i]);
    }
    free(argv);
    return WIFEXITED(status) ? WEXITSTATUS(status) : 1;
}
