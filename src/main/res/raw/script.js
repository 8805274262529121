$(function () {
    $('#status').text('Serving on ' + location.host);
});
